/*
 * Shows the policy text from a string resource in one TextView; onBack leaves the screen as the
 * back key would.
 */
package com.galvetia.aacacincollege

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the app's privacy policy, opened from the home screen's drawer.
 */
class PrivacyPolicyActivity : AppCompatActivity() {
    lateinit var tv_privacy_policy: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy)
        tv_privacy_policy.setText(R.string.privacy_policy_text)
    }

    /**
     * The View parameter matches what a layout onClick attribute needs; the view itself is not
     * used.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}

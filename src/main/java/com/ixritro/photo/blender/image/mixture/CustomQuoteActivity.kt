/*
 * Collects free text and hands it back: done puts the EditText content into the result under
 * "quote", even when it is empty, and finishes. Leaving by back sets no result, so the caller gets
 * the default RESULT_CANCELED with no data.
 */
package com.ixritro.photo.blender.image.mixture

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity

/**
 * Own quote: done returns the typed text under "quote" with RESULT_OK.
 */
class CustomQuoteActivity : AppCompatActivity() {

    lateinit var quoteText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_custom_quote)

            quoteText = findViewById(R.id.quote_text)
            findViewById<Button>(R.id.doneBtn).setOnClickListener {
                val intent = Intent()
                intent.putExtra("quote", quoteText.text.toString())
                setResult(RESULT_OK, intent)
                finish()
            }
        } catch (_: Exception) {
        }
    }
}

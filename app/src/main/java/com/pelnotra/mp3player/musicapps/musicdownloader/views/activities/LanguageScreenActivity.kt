/*
 * Builds the language list from two string resources read as parallel arrays, so entry i of the
 * codes belongs to the language at entry i of the names. The "en" entry is filtered out of the
 * list and stands only as the separate option, which starts selected until a list row is chosen.
 * The English option and Done each get a LanguageScreenClickListener, built with 1 and 0
 * respectively.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import android.os.Bundle
import app.adapters.LanguageListAdapter
import app.binding.LanguageScreenBinding
import app.callbacks.LanguageScreenClickListener
import app.common.PreferenceHelper
import base.BaseActivity
import com.garvinia.models.GenericModel
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject

/**
 * First-run language choice: English on top, the other languages in a list below it. Done applies
 * the chosen one and opens onboarding (LanguageScreenClickListener).
 */
class LanguageScreenActivity : BaseActivity() {

    lateinit var binding: LanguageScreenBinding

    /**
     * Koin resolves the helper on first access of the Lazy, not when the activity is built.
     */
    @JvmField
    val preferences: Lazy<PreferenceHelper> = inject()

    lateinit var languagesAdapter: LanguageListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LanguageScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If codes is shorter than names, codes[it] throws while filtering.
        val names = resources.getStringArray(R.array.appLanguages)
        val codes = resources.getStringArray(R.array.appLanguageCodes)
        // English has its own option above the list.
        val languages = names.indices.filter { codes[it] != "en" }.map { GenericModel(names[it], codes[it], false) }
        // Choosing a row in the list unselects the English option.
        languagesAdapter = LanguageListAdapter(languages) { binding.englishOption.isSelected = false }
        binding.languagesRecycler.adapter = languagesAdapter
        binding.englishOption.isSelected = true

        binding.englishOption.setOnClickListener(LanguageScreenClickListener(this, 1))
        binding.doneBtn.setOnClickListener(LanguageScreenClickListener(this, 0))
    }
}

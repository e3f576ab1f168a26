package com.calvitix.app

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's preferences, e.g. whether the user has signed up. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

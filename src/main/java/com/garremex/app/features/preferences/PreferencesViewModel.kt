/*
 * Stateless view model that only fills the preferences layout's viewModel binding.
 */
package com.garremex.app.features.preferences

import android.arch.lifecycle.ViewModel

class PreferencesViewModel: ViewModel()

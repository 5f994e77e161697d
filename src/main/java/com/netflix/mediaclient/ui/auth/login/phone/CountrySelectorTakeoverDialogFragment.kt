/*
 * Shows the countries held by the sign-in view model as a single-choice list and hands the picked
 * code back to it. The view model is taken from the activity's store, so this dialog shares the
 * instance that loaded the countries.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R

/** Picks the country for phone sign-in from the login configuration's countries; the choice goes to the view model. */
class CountrySelectorTakeoverDialogFragment : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewModel = ViewModelProvider(requireActivity(), SdkAuthViewModelFactory())[SdkAuthViewModel::class.java]
        // This is a snapshot taken when the dialog is built: countries arriving later are not
        // shown, and if none have loaded yet the list is empty.
        val countries = viewModel.countries.value.orEmpty()
        val codes = countries.map { PhoneCode(it.AuthFailureError(), it.NetworkError() ?: "", it.JSONException()?.NoConnectionError() ?: "") }
        // Matching ignores case. No match or no argument gives -1, which leaves no item checked.
        val selected = codes.indexOfFirst { it.id.equals(arguments?.getString(ARG_SELECTED), ignoreCase = true) }
        // Labels come from PhoneCode.toString, so a name Chile with prefix 56 shows as "Chile
        // (+56)".
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.country_selector_title)
            .setSingleChoiceItems(codes.map { it.toString() }.toTypedArray(), selected) { dialog, which ->
                viewModel.selectCountry(codes[which].id)
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val ARG_SELECTED = "selected_country"

        fun newInstance(selectedCode: String?) = CountrySelectorTakeoverDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_SELECTED, selectedCode) }
        }
    }
}

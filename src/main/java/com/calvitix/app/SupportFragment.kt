/*
 * Shows the support screen by inflating fragment_support without attaching it to the container; no
 * binding is kept beyond onCreateView.
 */
package com.calvitix.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calvitix.app.databinding.FragmentSupportBinding

/**
 * The support screen: the contact lines of fragment_support.
 */
class SupportFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSupportBinding.inflate(inflater, container, false).root
}

/*
 * Screen where a user types a suggestion and sends it through Mailer. onCreateView inflates the
 * binding and onDestroyView clears it. onViewCreated builds one progress MessageView; each send
 * click launches a coroutine that passes the text to Mailer.send with callbacks that show that
 * dialog before sending, hide it afterwards, and open a separate error dialog on failure.
 */
package com.calvitix.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calvitix.app.databinding.FragmentYourVoiceBinding
import kotlinx.coroutines.launch

class YourVoiceFragment : Fragment() {

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: FragmentYourVoiceBinding? = null
    /**
     * Throws NullPointerException if read outside the view's lifetime, for example from a callback
     * that runs after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentYourVoiceBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment object
        // itself lives on, e.g. on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built once per view and shared by every click, so repeated sends show and hide this same
        // dialog.
        val messageView = MessageView(requireActivity()).apply {
            setHeader(getString(R.string.your_suggestion))
            setContent(getString(R.string.sending_suggestion_message))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setClosable(false)
        }

        binding.btnSendComment.setOnClickListener {
            // The coroutine runs in the fragment's lifecycleScope, which outlives the view, so the
            // callbacks below can run after onDestroyView.
            lifecycleScope.launch {
                // The three lambdas are the before-send, sent and error callbacks; the first
                // shows progress, the others hide it.
                Mailer.send(
                    requireActivity(),
                    binding.txtSuggestion.text.toString(),
                    "CalviTix User Comment",
                    getString(R.string.suggestion_sent_successfully),
                    {
                        messageView.show()
                    },
                    {
                        messageView.hide()
                    },
                    {
                        messageView.hide()
                        // A fresh dialog is built for each failure instead of reusing messageView,
                        // which holds the sending message; requireActivity throws if the fragment
                        // is detached by then.
                        MessageView(requireActivity()).apply {
                            setHeader(getString(R.string.error))
                            setContent(getString(R.string.something_went_wrong))
                            show()
                        }
                    }
                )
            }
        }
    }
}

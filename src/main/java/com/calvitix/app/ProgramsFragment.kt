/*
 * Lists TENS programs by category and lets the user search them, start one, or delete a custom
 * one. Category buttons, the custom selector and the search bar all call
 * selectedProgramTypeChanged. That method refills programItems, fades the list, and folds or
 * unfolds the button stack. Picking a list entry opens a specs dialog. Its OK navigates home and
 * gives the configured program to the Bluetooth connection manager. programCategorySelected is
 * shared state that click handlers flip right after calling selectedProgramTypeChanged, so the
 * method's direct arguments see the old value while its animation start and end actions see the
 * new one.
 */
package com.calvitix.app

import android.animation.ValueAnimator
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionInflater
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.calvitix.app.databinding.FragmentProgramsBinding
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ProgramsFragment : Fragment() {
    private var _binding: FragmentProgramsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!;
    /**
     * Built on the first empty-custom tap and reused, so later taps show the same snackbar instead
     * of creating new ones.
     */
    private var noProgramSnackbar: Snackbar? = null

    companion object {
        /**
         * Request key listened for in onCreateView; a true Boolean under
         * ManualProgramFragment.BundleKey in that result sets startTempProgram.
         */
        const val ProgramResultKey = "ManualProgramResultKey"
    }

    private val TAG = "Mory"
    /**
     * True while a category or search results are shown and the buttons are stacked and folded;
     * false while the buttons are spread out.
     */
    private var programCategorySelected = false
    /**
     * Set from the fragment result and consumed once, then cleared, by the completion handler of
     * the custom-program reload.
     */
    private var startTempProgram = false

    private fun Int.pxToDp(): Float {
        return this / Resources.getSystem().displayMetrics.density
    }

    private fun Int.dpToPx(): Float {
        return this * Resources.getSystem().displayMetrics.density
    }

    private fun Float.dpToPx(): Float {
        return this * Resources.getSystem().displayMetrics.density
    }

    /**
     * Converted once at construction with the system density; at density 2.0 these are 1400 px and
     * 240 px.
     */
    private val expandedButtonsContainerHeight = 700.dpToPx().toInt()
    private val foldedButtonsContainerHeight = 120.dpToPx().toInt()
    /**
     * -1 means not captured yet; the first animated button stores its resting elevation here, and
     * later animations go between 0 and that value.
     */
    private var defaultElevation = -1f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The completion handler runs after the reload finishes or is cancelled, so the temporary
        // program is looked up only after the custom list is refreshed.
        lifecycleScope.launch {
            TensProgram.updateCustomPrograms(requireContext())
        }.invokeOnCompletion {
            // Runs once the custom programs have been updated
            if (startTempProgram) {
                startTempProgram = false
                val context = requireContext()
                // Takes the first program matching the temporary name, so at least one match must
                // exist or the index throws.
                val program =
                    TensProgram.getPrograms(context, ManualProgramFragment.tempProgramName(context))[0]
                showProgramSpecsDialog(program)
            }
        }

        // The last two children are not program category buttons
        val programButtons = binding.programButtonsContainer.childCount - 2
        // The button index is used as a TensProgramType ordinal, so the child order in the
        // container must match the enum order.
        for (i in 0 until programButtons) {
            binding.programButtonsContainer.getChildAt(i).setOnClickListener {
                selectedProgramTypeChanged(i)
                programCategorySelected = !programCategorySelected
            }
        }
        binding.manualProgramSelector.setOnClickListener {
            val customPrograms: List<TensProgram> = TensProgram.getPrograms(TensProgramType.Custom)
            // Only warns when there is nothing custom to show and nothing is open; with a category
            // open the tap still goes through and folds back.
            if (customPrograms.isEmpty() && !programCategorySelected) {
                if (noProgramSnackbar == null)
                    noProgramSnackbar = Snackbar.make(
                        binding.btnAddCustomProgram,
                        R.string.no_custom_program,
                        Snackbar.LENGTH_SHORT
                    )
                noProgramSnackbar?.show()
            } else {
                // Uses the Custom ordinal as caller index, so the button at that position is the
                // one raised and the swipe helper can attach.
                selectedProgramTypeChanged(TensProgramType.Custom.ordinal)
                programCategorySelected = !programCategorySelected
            }
        }
        binding.searchBarTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Empty text before an edit means a new search is starting, so the flag is reset;
                // this watcher is added first, before the second watcher reacts in onTextChanged.
                if (s?.length == 0)
                    programCategorySelected = false
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.searchBarTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // An empty query hides the clear button, the results selector and the list
                // together.
                val visibility = if (s?.length == 0) View.INVISIBLE else View.VISIBLE
                binding.btnClearSearch.visibility = visibility
                binding.searchResultsSelector.visibility = visibility
                binding.programsListRecyclerView.visibility = visibility

                // Refilled on every change, including when the query becomes empty.
                programItems.clear()
                programItems.addAll(TensProgram.getPrograms(requireContext(), s.toString()))
                binding.programsListRecyclerView.adapter?.notifyDataSetChanged()
                // -1 raises no button and skips the category refill; state switches only on the
                // first non-empty text and when the query is cleared to empty.
                if (visibility == View.VISIBLE && !programCategorySelected) {
                    selectedProgramTypeChanged(-1)
                    programCategorySelected = true
                } else if (visibility == View.INVISIBLE && programCategorySelected) {
                    selectedProgramTypeChanged(-1)
                    programCategorySelected = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.btnClearSearch.setOnClickListener {
            binding.searchBarTextView.setText("")
        }
        binding.btnAddCustomProgram.setOnClickListener {
            findNavController().navigate(R.id.action_menuPrograms_to_manualProgramFragment)
        }

        // Posted so the root has been measured; screenHeight reads measuredHeight, which is 0
        // before layout.
        binding.root.post {
            setupRecyclerView()
        }
    }

    private fun setupRecyclerView() {
        val layoutParams = binding.programsListRecyclerView.layoutParams
        // Fills the space below the folded strip, e.g. a 2000 px root with a 240 px strip gives a
        // 1760 px list.
        layoutParams.height = screenHeight - foldedButtonsContainerHeight
        binding.programsListRecyclerView.layoutParams = layoutParams
        val programAdapter = ProgramListItemAdapter(programItems) { program ->

            Log.v(TAG, program.getProgramName(requireContext()))
            // A null manager is treated as not connected.
            val connected = MainActivity.getBluetoothConnectionManager() != null
            val programIsActive =
                MainActivity.getBluetoothConnectionManager()?.currentProgram?.executionSpecs?.isRunning == true
            // With no running program the dialog opens directly; otherwise the user confirms, and
            // the running program is stopped before the dialog opens.
            if (!connected || !programIsActive) {
                showProgramSpecsDialog(program)
            } else {
                MessageView(requireActivity())
                    .setOnOk {
                        MainActivity.getBluetoothConnectionManager()?.stopProgram()
                        showProgramSpecsDialog(program)
                    }
                    .setHeader(getString(R.string.duplicate_program_title))
                    .setContent(getString(R.string.duplicate_program_message)).show()
            }
        }
        binding.programsListRecyclerView.adapter = programAdapter
    }

    /**
     * Refills clear and re-add into this list, then notify the adapter, rather than assigning a
     * new list.
     */
    public lateinit var programItems: MutableList<TensProgram>

    internal fun showProgramSpecsDialog(program: TensProgram) {
        val programSpecs = ProgramSpecsDialog(requireActivity(), program.programCode)
        programSpecs.setOnOkClicked { voltage1, voltage2, totalTime ->
            Log.v(TAG, program.programCode.toString())
            // Navigation happens even when there is no connection manager; then the chosen
            // settings are dropped.
            findNavController().navigate(ProgramsFragmentDirections.actionMenuProgramsToMenuHome())
            MainActivity.getBluetoothConnectionManager()
                ?.let {
                    // Looks the program up again by code; the code must exist there or the
                    // assertion throws.
                    val realProgram = TensProgram.getProgram(program.programCode)!!
                    it.currentProgram =
                        realProgram.withExecutionSpecs(
                            totalTime,
                            v1 = voltage1,
                            v2 = voltage2,
                            mode = TensProgramTimingMode.Start
                        )
                }
        }.show()
    }

    private fun getScreenWidth(): Int {
        return binding.parentContainer.width
    }

    /**
     * 0 until the root has been laid out.
     */
    private val screenHeight: Int
        get() = binding.root.measuredHeight

    init {
        // Runs at construction, so the list starts with the Others category before any view
        // exists.
        programItems = TensProgram.getPrograms(TensProgramType.Others).toMutableList()
    }

    private fun selectedProgramTypeChanged(callerIndex: Int, searchQuery: String = "") {
        // The alpha argument reads the flag before the caller flips it; the start and end actions
        // run later and read the flipped value.
        binding.programsListRecyclerView.animate()?.withEndAction {
            if (!programCategorySelected) {
                binding.programsListRecyclerView.visibility = View.INVISIBLE
            }
        }?.withStartAction {
            if (programCategorySelected)
                binding.programsListRecyclerView.visibility = View.VISIBLE
        }?.alpha(if (!programCategorySelected) 1f else 0f)

        // A negative index, from search, keeps the list contents as they are.
        if (callerIndex >= 0) {
            programItems.clear()
            programItems.addAll(TensProgram.getPrograms(TensProgramType.values()[callerIndex]))
            binding.programsListRecyclerView.adapter?.notifyDataSetChanged()
        }

        // Swipe-to-delete is attached only when the custom category is being opened: the flag is
        // still false and the caller is Custom. It is detached in every other case.
        swipeToRemove.attachToRecyclerView(if (programCategorySelected || callerIndex != TensProgramType.Custom.ordinal) null else binding.programsListRecyclerView)
        // Counts every child, including the two non-category children that the click setup
        // skipped.
        val numberOfProgramButtons = binding.programButtonsContainer.childCount
        for (i in 0 until numberOfProgramButtons) {
            binding.programButtonsContainer.getChildAt(i)
                .animate()?.withEndAction {
                    if (programCategorySelected) {
                        val layoutParams = binding.programButtonsContainer.layoutParams
                        layoutParams.height = foldedButtonsContainerHeight
                        binding.programButtonsContainer.layoutParams = layoutParams
                    }
                }?.withStartAction {
                    if (!programCategorySelected) {
                        val layoutParams = binding.programButtonsContainer.layoutParams
                        layoutParams.height = expandedButtonsContainerHeight
                        binding.programButtonsContainer.layoutParams = layoutParams
                    }
                }?.translationY(if (programCategorySelected) 100.dpToPx() * i else 0f)
            // Buttons other than the pressed one lose their elevation when opening and regain it
            // when closing, timed to the view animator's duration.
            if (i != callerIndex) {
                if (defaultElevation == -1f)
                    defaultElevation = binding.programButtonsContainer.getChildAt(i).elevation
                val animation: ValueAnimator = if (!programCategorySelected) {
                    ValueAnimator.ofFloat(defaultElevation, 0f)
                } else {
                    ValueAnimator.ofFloat(0f, defaultElevation)
                }
                animation.addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue
                    binding.programButtonsContainer.getChildAt(i).elevation = value as Float
                }
                animation.duration =
                    binding.programButtonsContainer.getChildAt(i).animate().duration
                animation.start()
            }
            // The pressed button gets translationZ 1 so it draws above the stacked siblings.
            binding.programButtonsContainer.getChildAt(i).translationZ = if (i == callerIndex) 1F else 0F
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        exitTransition =
            TransitionInflater.from(requireContext())
                .inflateTransition(R.transition.fade)

        _binding = FragmentProgramsBinding.inflate(inflater, container, false)
        // Stores the flag only; the dialog is opened later by the reload completion in
        // onViewCreated.
        setFragmentResultListener(ProgramResultKey) { requestKey, bundle ->
            if (requestKey == ProgramResultKey) {
                startTempProgram = bundle.getBoolean(ManualProgramFragment.BundleKey)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that binding throws after the view is gone instead of holding the destroyed
        // view.
        _binding = null
    }


    /**
     * Drag directions 0 turns off reordering; left and right swipes trigger a delayed delete.
     */
    private val swipeToRemove = ItemTouchHelper(object:
        ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Each swipe counts down on its own.
            var remainingTime = 3
            // Set by the snackbar's undo; any other end of the countdown deletes the program.
            var undone = false
            // Taken now, so the delete still runs when the user leaves this screen first.
            val context = requireContext().applicationContext
            // Taken from the activity so the database delete can still run after this fragment's
            // scope ends.
            val activityScope = requireActivity().lifecycleScope
            val snackbar = Snackbar.make(
                binding.root,
                String.format(getString(R.string.item_removed), remainingTime),
                Snackbar.LENGTH_LONG
            )
            // Read before removal; it is reused to reinsert at the same place on undo.
            val position = viewHolder.adapterPosition
            val code = programItems[position].programCode

            // Removed from the screen at once; the database row is only deleted when the countdown
            // ends.
            val removedProgram = programItems.removeAt(position)
            binding.programsListRecyclerView.adapter?.notifyItemRemoved(position)
            // Ticks once a second from 3 to 0 and shows each value in the snackbar; the job ends
            // early when cancelled by undo or by this fragment's lifecycle.
            val deleteJob = lifecycleScope.launch {
                while (remainingTime > 0 && isActive) {
                    delay(1000)
                    remainingTime--
                    snackbar.setText(
                        String.format(
                            getString(R.string.item_removed),
                            remainingTime
                        )
                    )
                }
            }
            deleteJob.invokeOnCompletion {
                // Normal completion deletes. Cancellation deletes unless undone is set, so a
                // countdown cut short by leaving the fragment still deletes.
                when {
                    it == null || !undone -> {
                        activityScope.launch {
                            val db =
                                Room.databaseBuilder(
                                    context,
                                    CustomProgramDatabase::class.java, "database"
                                ).build()
                            val dao = db.dao()
                            // The row is deleted unless the countdown was undone, so undo never
                            // touches the database. The stored id is the program code less 600,
                            // and the in-memory custom list is reloaded afterwards.
                            dao.deleteCustomProgram(code - 600)
                            db.close()
                            TensProgram.updateCustomPrograms(context)
                        }
                    }
                    it is CancellationException -> {
                        remainingTime = 0

                        // Put back at the original position with an insert notification, so the
                        // adapter animates it back.
                        programItems.add(position, removedProgram)
                        binding.programsListRecyclerView.adapter?.notifyItemInserted(position)
                    }
                }
            }
            snackbar.setAction(getString(R.string.cancel)) {
                // Set before cancelling so the completion handler already sees it and takes the
                // restore path.
                undone = true
                deleteJob.cancel()
            }
            snackbar.show()
        }
    })
}

/*
 * Shows a bottom sheet where the user sets the delete delay and manages text and user filters.
 * onCreateView looks up every view, loads the saved delay and the stored filters, and builds one
 * chip per filter, and the fragment itself handles the close and add buttons. A text filter is
 * inserted and read back at once in onClick. A user filter is first looked up by screen name and
 * then saved by FilterUserCallback, which reaches back into binding, filterDatabase and
 * userFilters. The chip click listeners remove a filter from the database, the chip group and the
 * list together, and every handler relies on the fields that onCreateView sets.
 */
package app.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.binding.FilterBinding;
import limitless.tweetdeleter.model.FilterUser;
import limitless.tweetdeleter.model.FilterWord;
import app.data.AccountStore;
import app.data.SettingsStore;
import app.data.TwitterApi;
import limitless.tweetdeleter.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Dialog for the delete delay and for the text and user filters. Each filter lives in three places
 * that must stay in step: the database, the textFilters or userFilters list, and the chips in
 * textChips or userChips, in the same order as the lists.
 */
public class FilterDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set only in onCreateView, once every required view is found; the listeners and
     * FilterUserCallback read all views through it.
     */
    public FilterBinding binding;
    /**
     * Shared with FilterUserCallback, which inserts user rows through it; each write or read here
     * first calls openWritable or openReadable on it.
     */
    public AccountStore filterDatabase;
    public SettingsStore settings;
    /**
     * Holds the text filters in the same order as the chips in textChips. It is never null after
     * onCreateView, since a null result from the store is replaced by an empty list.
     */
    public List<FilterWord> textFilters;
    public TwitterApi userFetcher;
    /**
     * Paired with userChips in the same way as textFilters with textChips; FilterUserCallback
     * appends to it when a looked-up user is saved.
     */
    public List<FilterUser> userFilters;
    /**
     * Saves the seek bar value under the delayDelete preference while the user drags and shows it
     * with an "s" suffix, e.g. moving to 5 stores 5 and shows "5 s".
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only changes made by the user are saved, so the initial setProgress in onCreateView
            // does not write the preference back.
            if (fromUser) {
                settings.startEdit();
                settings.editor.putInt("delayDelete", progress).apply();
                FilterDialog.this.binding.delayText.setText(progress + " s");
            }
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    public View.OnClickListener textChipListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Finds the list entry whose row id equals the chip's view id, since addTextChip gives
            // each chip its row id. For ids [3, 7, 9], a tap on chip 7 gives index 1; no match
            // leaves -1, and the tap is ignored.
            int index = -1;
            int i = 0;
            while (true) {
                if (i >= FilterDialog.this.textFilters.size()) {
                    break;
                }
                if (FilterDialog.this.textFilters.get(i).id == view.getId()) {
                    index = i;
                    break;
                }
                i++;
            }
            if (index < 0) {
                return;
            }
            String text = FilterDialog.this.textFilters.get(index).text;
            filterDatabase.openWritable();
            // The database row is matched by its text rather than by its id.
            filterDatabase.database.delete(filterDatabase.textTable, "text==?", new String[]{text});
            // Removing by index relies on chip index in textChips being entry index in textFilters.
            // Chips and list entries are always added together and in the same order.
            FilterDialog.this.binding.textChips.removeViewAt(index);
            FilterDialog.this.textFilters.remove(index);
        }
    };
    public View.OnClickListener userChipListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Same lookup as for text chips: the chip's view id is the row id given to
            // addUserChip, and -1 means no entry matches, so nothing changes.
            int index = -1;
            int i = 0;
            while (true) {
                if (i >= FilterDialog.this.userFilters.size()) {
                    break;
                }
                if (FilterDialog.this.userFilters.get(i).id == view.getId()) {
                    index = i;
                    break;
                }
                i++;
            }
            if (index < 0) {
                return;
            }
            long userId = FilterDialog.this.userFilters.get(index).userId;
            filterDatabase.openWritable();
            // Rows are matched on the account's user id column, not on the row id that identified
            // the chip, so every stored row with that user id is deleted.
            filterDatabase.database.delete(filterDatabase.userTable, filterDatabase.userIdColumn + "==?", new String[]{String.valueOf(userId)});
            // Uses the same index pairing as the text chips, here between userChips and
            // userFilters.
            FilterDialog.this.binding.userChips.removeViewAt(index);
            FilterDialog.this.userFilters.remove(index);
        }
    };

    /**
     * Builds the binding from eleven required views and throws if any is missing, then sets up the
     * settings, the stores, the listeners and the saved filters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter, container, false);
        // missingId always holds the id of the view about to be looked up, so the exception below
        // names the first view the layout lacks.
        int missingId = R.id.button_close;
        MaterialButton closeButton = view.findViewById(R.id.button_close);
        if (closeButton != null) {
            missingId = R.id.chipGroup_text;
            ChipGroup textChips = view.findViewById(R.id.chipGroup_text);
            if (textChips != null) {
                missingId = R.id.chipGroup_users;
                ChipGroup userChips = view.findViewById(R.id.chipGroup_users);
                if (userChips != null) {
                    missingId = R.id.editText_text;
                    TextInputEditText textInput = view.findViewById(R.id.editText_text);
                    if (textInput != null) {
                        missingId = R.id.editText_user;
                        TextInputEditText userInput = view.findViewById(R.id.editText_user);
                        if (userInput != null) {
                            missingId = R.id.imageButton_addText;
                            AppCompatImageButton addTextButton = view.findViewById(R.id.imageButton_addText);
                            if (addTextButton != null) {
                                missingId = R.id.imageButton_addUser;
                                AppCompatImageButton addUserButton = view.findViewById(R.id.imageButton_addUser);
                                if (addUserButton != null) {
                                    missingId = R.id.progressBar_text;
                                    ProgressBar textProgressBar = view.findViewById(R.id.progressBar_text);
                                    if (textProgressBar != null) {
                                        missingId = R.id.progressBar_users;
                                        ProgressBar userProgressBar = view.findViewById(R.id.progressBar_users);
                                        if (userProgressBar != null) {
                                            missingId = R.id.seekBar_delay;
                                            AppCompatSeekBar seekBar = view.findViewById(R.id.seekBar_delay);
                                            if (seekBar != null) {
                                                missingId = R.id.textView_delayDelete;
                                                MaterialTextView delayText = view.findViewById(R.id.textView_delayDelete);
                                                if (delayText != null) {
                                                    // Reached only when every lookup above found its
                                                    // view; the root is cast to LinearLayout, so the
                                                    // layout's root must be one.
                                                    this.binding = new FilterBinding((LinearLayout) view, closeButton, textChips, userChips, textInput, userInput, addTextButton, addUserButton, textProgressBar, userProgressBar, seekBar, delayText);
                                                    // The view is placed in the dialog here rather than
                                                    // through the value this method returns.
                                                    getDialog().setContentView(view);
                                                    this.settings = new SettingsStore(getContext());
                                                    this.userFetcher = new TwitterApi(getContext());
                                                    this.filterDatabase = new AccountStore(getContext());
                                                    // A delay that was never saved reads as 1 for both
                                                    // the label and the seek bar.
                                                    this.binding.delayText.setText(this.settings.preferences.getInt("delayDelete", 1) + " s");
                                                    this.binding.seekBar.setProgress(this.settings.preferences.getInt("delayDelete", 1));
                                                    // Attached after setProgress, so the initial value
                                                    // never reaches the listener at all.
                                                    this.binding.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
                                                    // The fragment handles these three buttons itself in
                                                    // onClick, which tells them apart by view id.
                                                    this.binding.addTextButton.setOnClickListener(this);
                                                    this.binding.addUserButton.setOnClickListener(this);
                                                    this.binding.closeButton.setOnClickListener(this);
                                                    // Chips are added in list order, so chip index
                                                    // matches list index from the start; a null list
                                                    // becomes an empty ArrayList so that later add calls
                                                    // and lookups work.
                                                    List<FilterWord> textList = this.filterDatabase.getFilterWords();
                                                    this.textFilters = textList;
                                                    if (textList != null) {
                                                        Iterator<FilterWord> it = textList.iterator();
                                                        while (it.hasNext()) {
                                                            FilterWord word = it.next();
                                                            addTextChip(word.text, word.id);
                                                        }
                                                    } else {
                                                        this.textFilters = new ArrayList();
                                                    }
                                                    // Built the same way as the text chips, with each
                                                    // chip showing the stored name.
                                                    List<FilterUser> userList = this.filterDatabase.getFilterUsers();
                                                    this.userFilters = userList;
                                                    if (userList != null) {
                                                        Iterator<FilterUser> it = userList.iterator();
                                                        while (it.hasNext()) {
                                                            FilterUser user = it.next();
                                                            addUserChip(user.name, user.id);
                                                        }
                                                    } else {
                                                        this.userFilters = new ArrayList();
                                                    }
                                                    // The content view was already set on the dialog
                                                    // above, and null is returned.
                                                    return null;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here, before the binding, stores or listeners are set up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Tells the three buttons apart by view id; any other id does nothing.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.button_close) {
            dismiss();
        } else if (view.getId() == R.id.imageButton_addText) {
            // The input is trimmed first, so text made only of spaces counts as empty and shows
            // the t_empty error instead of being saved.
            if (this.binding.textInput.getText().toString().trim().isEmpty()) {
                this.binding.textInput.setError(getString(R.string.t_empty));
            } else {
                String text = this.binding.textInput.getText().toString().trim();
                filterDatabase.openWritable();
                ContentValues values = new ContentValues();
                values.put(filterDatabase.textColumn, text);
                // Store the text, then read the new row back by the row id that insert returns
                FilterWord filterWord;
                // insert returns -1 on failure, so a negative row id skips the read-back and no
                // chip appears.
                long rowId = filterDatabase.database.insert(filterDatabase.textTable, null, values);
                if (rowId >= 0L) {
                    filterDatabase.openReadable();
                    Cursor cursor = filterDatabase.database.rawQuery(new StringBuilder("SELECT * FROM ").append(filterDatabase.textTable)
                            .append(" WHERE id==?").toString(), new String[]{String.valueOf(rowId)});
                    if (cursor != null) {
                        // filterWord stays null when the query finds no row for the new id.
                        if (cursor.getCount() <= 0 && !cursor.moveToFirst()) {
                            filterWord = null;
                        } else {
                            cursor.moveToFirst();
                            filterWord = new FilterWord();
                            // The row id becomes the entry id and, through addTextChip, the chip's
                            // view id that textChipListener searches for.
                            filterWord.id = cursor.getInt(cursor.getColumnIndex(filterDatabase.idColumn));
                            filterWord.text = cursor.getString(cursor.getColumnIndex(filterDatabase.textColumn));
                        }
                        cursor.close();
                    } else {
                        filterWord = null;
                    }
                } else {
                    filterWord = null;
                }
                if (filterWord != null) {
                    // Chip and entry are both appended at the end, which keeps chip index equal to
                    // list index.
                    addTextChip(filterWord.text, filterWord.id);
                    this.textFilters.add(filterWord);
                }
                // The input is cleared even when nothing was saved.
                this.binding.textInput.setText(null);
            }
        } else if (view.getId() == R.id.imageButton_addUser) {
            if (this.binding.userInput.getText().toString().trim().isEmpty()) {
                this.binding.userInput.setError(getString(R.string.t_empty));
            } else {
                // The spinner shows and addUserButton becomes invisible (INVISIBLE keeps its space
                // in the layout). FilterUserCallback restores both in onResult and in onError.
                this.binding.progressBar.setVisibility(View.VISIBLE);
                this.binding.addUserButton.setVisibility(View.INVISIBLE);
                // The trimmed screen name is what gets looked up, so surrounding spaces are
                // dropped.
                String screenName = this.binding.userInput.getText().toString().trim();
                FilterUserCallback callback = new FilterUserCallback(this);
                // The lookup task gets the screen name and the callback; the button stays hidden
                // until the callback's onResult or onError runs.
                this.userFetcher.new ShowUserTask(0L, screenName, callback).execute();
            }
        }
    }

    /**
     * Gives the chip the row id as its view id so that textChipListener can find the matching
     * entry, and appends it at the end of textChips; callers append to textFilters in the same
     * order.
     */
    public final void addTextChip(String text, int id) {
        Chip chip = new Chip(getContext(), null);
        chip.setText(text);
        chip.setId(id);
        chip.setOnClickListener(this.textChipListener);
        this.binding.textChips.addView(chip);
    }

    /**
     * Works like addTextChip, but for userChips and userChipListener. Here id is the row id, not
     * the account's user id.
     */
    public final void addUserChip(String text, int id) {
        Chip chip = new Chip(getContext(), null);
        chip.setText(text);
        chip.setId(id);
        chip.setOnClickListener(this.userChipListener);
        // Appended at the end, to pair with an entry appended at the end of userFilters.
        this.binding.userChips.addView(chip);
    }
}

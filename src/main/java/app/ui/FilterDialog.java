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
 * typeChips or sortChips, in the same order as the lists.
 */
public class FilterDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public FilterBinding binding;
    public AccountStore filterDatabase;
    public SettingsStore settings;
    public List<FilterWord> textFilters;
    public TwitterApi userFetcher;
    public List<FilterUser> userFilters;
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only changes made by the user are saved, so the initial setProgress in onCreateView
            // does not write the preference back.
            if (fromUser) {
                SettingsStore settings = FilterDialog.this.settings;
                settings.startEdit();
                // The delay is stored in whole seconds and shown with a unit, for example progress
                // 5 gives "5 s".
                settings.editor.putInt("delayDelete", progress).apply();
                FilterDialog.this.binding.summaryText.setText(progress + " s");
            }
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    public View.OnClickListener textChipListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Each chip's view id is its database row id, so the list index is found by matching
            // ids. A chip with no matching entry is ignored.
            int i = -1;
            int i2 = 0;
            while (true) {
                if (i2 >= FilterDialog.this.textFilters.size()) {
                    break;
                }
                if (FilterDialog.this.textFilters.get(i2).id == view.getId()) {
                    i = i2;
                    break;
                }
                i2++;
            }
            if (i < 0) {
                return;
            }
            FilterDialog filterDialog = FilterDialog.this;
            AccountStore filterDatabase = filterDialog.filterDatabase;
            String text = filterDialog.textFilters.get(i).text;
            filterDatabase.openWritable();
            // Removes every stored row with this text, not only the row behind the tapped chip.
            filterDatabase.database.delete(filterDatabase.textTable, "text==?", new String[]{text});
            // Removing by index relies on chip i in typeChips being entry i in textFilters. Chips
            // and list entries are always added together and in the same order.
            FilterDialog.this.binding.typeChips.removeViewAt(i);
            FilterDialog.this.textFilters.remove(i);
        }
    };
    public View.OnClickListener userChipListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            int i = -1;
            int i2 = 0;
            while (true) {
                if (i2 >= FilterDialog.this.userFilters.size()) {
                    break;
                }
                if (FilterDialog.this.userFilters.get(i2).id == view.getId()) {
                    i = i2;
                    break;
                }
                i2++;
            }
            if (i < 0) {
                return;
            }
            FilterDialog filterDialog = FilterDialog.this;
            AccountStore filterDatabase = filterDialog.filterDatabase;
            long userId = filterDialog.userFilters.get(i).userId;
            filterDatabase.openWritable();
            // Deletes by the account's user id, so every row stored for that user is removed.
            filterDatabase.database.delete(filterDatabase.userTable, filterDatabase.userIdColumn + "==?", new String[]{String.valueOf(userId)});
            // Uses the same index pairing as the text chips, here between sortChips and
            // userFilters.
            FilterDialog.this.binding.sortChips.removeViewAt(i);
            FilterDialog.this.userFilters.remove(i);
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.dialog_filter, viewGroup, false);
        // i always holds the id of the view about to be looked up, so the exception below names
        // the first view the layout lacks.
        int i = R.id.button_close;
        MaterialButton materialButton = (MaterialButton) viewInflate.findViewById(R.id.button_close);
        if (materialButton != null) {
            i = R.id.chipGroup_text;
            ChipGroup chipGroup = (ChipGroup) viewInflate.findViewById(R.id.chipGroup_text);
            if (chipGroup != null) {
                i = R.id.chipGroup_users;
                ChipGroup chipGroup2 = (ChipGroup) viewInflate.findViewById(R.id.chipGroup_users);
                if (chipGroup2 != null) {
                    i = R.id.editText_text;
                    TextInputEditText textInputEditText = (TextInputEditText) viewInflate.findViewById(R.id.editText_text);
                    if (textInputEditText != null) {
                        i = R.id.editText_user;
                        TextInputEditText textInputEditText2 = (TextInputEditText) viewInflate.findViewById(R.id.editText_user);
                        if (textInputEditText2 != null) {
                            i = R.id.imageButton_addText;
                            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) viewInflate.findViewById(R.id.imageButton_addText);
                            if (appCompatImageButton != null) {
                                i = R.id.imageButton_addUser;
                                AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) viewInflate.findViewById(R.id.imageButton_addUser);
                                if (appCompatImageButton2 != null) {
                                    i = R.id.progressBar_text;
                                    ProgressBar progressBar = (ProgressBar) viewInflate.findViewById(R.id.progressBar_text);
                                    if (progressBar != null) {
                                        i = R.id.progressBar_users;
                                        ProgressBar progressBar2 = (ProgressBar) viewInflate.findViewById(R.id.progressBar_users);
                                        if (progressBar2 != null) {
                                            i = R.id.seekBar_delay;
                                            AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) viewInflate.findViewById(R.id.seekBar_delay);
                                            if (appCompatSeekBar != null) {
                                                i = R.id.textView_delayDelete;
                                                MaterialTextView materialTextView = (MaterialTextView) viewInflate.findViewById(R.id.textView_delayDelete);
                                                if (materialTextView != null) {
                                                    this.binding = new FilterBinding((LinearLayout) viewInflate, materialButton, chipGroup, chipGroup2, textInputEditText, textInputEditText2, appCompatImageButton, appCompatImageButton2, progressBar, progressBar2, appCompatSeekBar, materialTextView);
                                                    View viewInflate2 = viewInflate;
                                                    getDialog().setContentView(viewInflate2);
                                                    this.settings = new SettingsStore(getContext());
                                                    this.userFetcher = new TwitterApi(getContext());
                                                    this.filterDatabase = new AccountStore(getContext());
                                                    // Both reads default to 1 second when no delay has
                                                    // been saved yet.
                                                    this.binding.summaryText.setText(this.settings.preferences.getInt("delayDelete", 1) + " s");
                                                    this.binding.seekBar.setProgress(this.settings.preferences.getInt("delayDelete", 1));
                                                    this.binding.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
                                                    this.binding.leftButton.setOnClickListener(this);
                                                    this.binding.rightButton.setOnClickListener(this);
                                                    this.binding.applyButton.setOnClickListener(this);
                                                    List<FilterWord> textList = this.filterDatabase.getFilterWords();
                                                    this.textFilters = textList;
                                                    // A null list is replaced by an empty one, so the
                                                    // chip listeners and add handlers can use the lists
                                                    // without null checks.
                                                    if (textList != null) {
                                                        Iterator<FilterWord> it = textList.iterator();
                                                        while (it.hasNext()) {
                                                            FilterWord next = it.next();
                                                            addTextChip(next.text, next.id);
                                                        }
                                                    } else {
                                                        this.textFilters = new ArrayList();
                                                    }
                                                    List<FilterUser> userList = this.filterDatabase.getFilterUsers();
                                                    this.userFilters = userList;
                                                    if (userList != null) {
                                                        Iterator<FilterUser> it2 = userList.iterator();
                                                        while (it2.hasNext()) {
                                                            FilterUser next2 = it2.next();
                                                            addUserChip(next2.name, next2.id);
                                                        }
                                                    } else {
                                                        this.userFilters = new ArrayList();
                                                    }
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
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.button_close) {
            dismiss();
        } else if (view.getId() == R.id.imageButton_addText) {
            if (this.binding.searchInput.getText().toString().trim().isEmpty()) {
                this.binding.searchInput.setError(getString(R.string.t_empty));
            } else {
                AccountStore filterDatabase = this.filterDatabase;
                String text = this.binding.searchInput.getText().toString().trim();
                filterDatabase.openWritable();
                ContentValues values = new ContentValues();
                values.put(filterDatabase.textColumn, text);
                // Store the text, then read the new row back by the row id that insert returns
                FilterWord filterWord;
                // SQLiteDatabase.insert returns -1 on failure. In that case filterWord stays null
                // and no chip is added.
                long rowId = filterDatabase.database.insert(filterDatabase.textTable, null, values);
                if (rowId >= 0L) {
                    filterDatabase.openReadable();
                    Cursor cursor = filterDatabase.database.rawQuery(new StringBuilder("SELECT * FROM ").append(filterDatabase.textTable)
                            .append(" WHERE id==?").toString(), new String[]{String.valueOf(rowId)});
                    if (cursor != null) {
                        if (cursor.getCount() <= 0 && !cursor.moveToFirst()) {
                            filterWord = null;
                        } else {
                            cursor.moveToFirst();
                            filterWord = new FilterWord();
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
                // The chip and the list entry are added together to keep their positions paired.
                if (filterWord != null) {
                    addTextChip(filterWord.text, filterWord.id);
                    this.textFilters.add(filterWord);
                }
                // The input is cleared even when the insert or the read-back failed.
                this.binding.searchInput.setText(null);
            }
        } else if (view.getId() == R.id.imageButton_addUser) {
            if (this.binding.nameInput.getText().toString().trim().isEmpty()) {
                this.binding.nameInput.setError(getString(R.string.t_empty));
            } else {
                // The spinner shows and rightButton becomes invisible (4 keeps its space in the
                // layout). FilterUserCallback restores both in onResult and in onError.
                this.binding.progressBar.setVisibility(0);
                this.binding.rightButton.setVisibility(4);
                TwitterApi userFetcher = this.userFetcher;
                String screenName = this.binding.nameInput.getText().toString().trim();
                FilterUserCallback callback = new FilterUserCallback(this);
                // The result arrives through FilterUserCallback, which stores the user and adds
                // its chip.
                userFetcher.new ShowUserTask(0L, screenName, callback).execute(new Void[0]);
            }
        }
    }

    /**
     * The chip's view id is the database row id, which the chip listeners use to find the list
     * index. Call this only together with adding the matching entry to textFilters.
     */
    public final void addTextChip(String str, int i) {
        Chip chip = new Chip(getContext(), null);
        chip.setText(str);
        chip.setId(i);
        chip.setOnClickListener(this.textChipListener);
        this.binding.typeChips.addView(chip);
    }

    /**
     * Works like addTextChip, but for sortChips and userChipListener. Here i is the row id, not
     * the account's user id.
     */
    public final void addUserChip(String str, int i) {
        Chip chip = new Chip(getContext(), null);
        chip.setText(str);
        chip.setId(i);
        chip.setOnClickListener(this.userChipListener);
        this.binding.sortChips.addView(chip);
    }
}

/*
 * Receives the outcome of the user lookup started from FilterDialog and updates that dialog
 * directly through its public fields. On a result it restores the add button, stores the user's
 * name, user id and screen name as a new row, reads the row back, and adds a chip and a
 * userFilters entry for it. On an error it shows the message and restores the button.
 */
package app.ui;

import common.util.AppUtils;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;

import twitter4j.User;

import app.core.ResultCallback;
import limitless.tweetdeleter.model.FilterUser;
import app.data.AccountStore;

public class FilterUserCallback extends ResultCallback<User> {

    public final FilterDialog filterDialog;

    public FilterUserCallback(FilterDialog filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override // app.core.ResultCallback
    public void onResult(User user) {
        // The button comes back before the null check, so a null user still ends the busy state.
        this.filterDialog.binding.progressBar.setVisibility(View.INVISIBLE);
        this.filterDialog.binding.addUserButton.setVisibility(View.VISIBLE);
        if (user == null) {
            return;
        }
        AccountStore filterDatabase = this.filterDialog.filterDatabase;
        String name = user.getName();
        String screenName = user.getScreenName();
        long id = user.getId();
        filterDatabase.openWritable();
        ContentValues values = new ContentValues();
        values.put(filterDatabase.nameColumn, name);
        values.put(filterDatabase.userIdColumn, Long.valueOf(id));
        values.put(filterDatabase.screenNameColumn, screenName);
        // Store the user, then read the new row back by the row id that insert returns
        FilterUser filterUser;
        // insert returns -1 on failure; then no read-back happens and no chip is added.
        long rowId = filterDatabase.database.insert(filterDatabase.userTable, null, values);
        if (rowId >= 0L) {
            filterDatabase.openReadable();
            Cursor cursor = filterDatabase.database.rawQuery(new StringBuilder("SELECT * FROM ").append(filterDatabase.userTable).append(" WHERE ")
                    .append(filterDatabase.idColumn).append("==?").toString(), new String[]{String.valueOf(rowId)});
            if (cursor != null) {
                if (cursor.getCount() <= 0 && !cursor.moveToFirst()) {
                    filterUser = null;
                } else {
                    cursor.moveToFirst();
                    filterUser = new FilterUser();
                    // The row id becomes the chip's view id, which userChipListener later matches.
                    filterUser.id = cursor.getInt(cursor.getColumnIndex(filterDatabase.idColumn));
                    filterUser.name = cursor.getString(cursor.getColumnIndex(filterDatabase.nameColumn));
                    filterUser.userId = cursor.getLong(cursor.getColumnIndex(filterDatabase.userIdColumn));
                    filterUser.screenName = cursor.getString(cursor.getColumnIndex(filterDatabase.screenNameColumn));
                }
                cursor.close();
            } else {
                filterUser = null;
            }
        } else {
            filterUser = null;
        }
        if (filterUser != null) {
            this.filterDialog.addUserChip(user.getName(), filterUser.id);
            this.filterDialog.userFilters.add(filterUser);
            // The input is cleared only on success, so a failed save keeps the screen name in the
            // field.
            this.filterDialog.binding.userInput.setText(null);
        }
    }

    @Override // app.core.ResultCallback
    public void onError(Exception exc) {
        // A null exception only restores the button, with no message.
        if (exc != null) {
            AppUtils.showMessage(this.filterDialog.getContext(), exc.getMessage());
        }
        this.filterDialog.binding.progressBar.setVisibility(View.INVISIBLE);
        this.filterDialog.binding.addUserButton.setVisibility(View.VISIBLE);
    }
}

/*
 * Turns one Credential into an INSERT OR REPLACE on the credential table, writing type, username
 * and password as text in that order. When the new row conflicts with an existing one on a unique
 * or primary key, SQLite drops the old row and stores this one.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.Credential;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class CredentialInsertAdapter extends EntityInsertionAdapter {
    public CredentialInsertAdapter(MyXduDatabase database) {
        super(database);
    }

    @Override  // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `credential` (`type`,`username`,`password`) VALUES (?,?,?)";
    }

    @Override  // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Credential credential = (Credential) entity;
        // Each of the three fields may be null and is then stored as SQL NULL instead of a string.
        if (credential.getType() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, credential.getType());
        }
        if (credential.getUsername() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, credential.getUsername());
        }
        if (credential.getPassword() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, credential.getPassword());
        }
    }
}

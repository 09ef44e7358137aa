/*
 * Deletes credential rows whose type equals the given entity's type, so username and password play
 * no part in which rows are removed.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.Credential;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class CredentialDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public CredentialDeleteAdapter(MyXduDatabase database) {
        super(database);
    }

    @Override  // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `credential` WHERE `type` = ?";
    }

    @Override  // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Credential credential = (Credential) entity;
        // A null type binds NULL, and type = NULL is never true in SQL, so such an entity deletes
        // nothing.
        if (credential.getType() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, credential.getType());
        }
    }
}

package app.dao;

import app.course.model.Credential;

import com.lorratix.myxdu.database.MyXduDatabase;

/**
 * Deletes a credential by its type; the other fields of the entity are not used.
 */
public final class CredentialDeleteAdapter extends androidx.room.e_2 {
    public CredentialDeleteAdapter(MyXduDatabase database) {
        super(database, 0);
    }

    @Override  // androidx.room.e_2
    public final String c() {
        // A null type binds NULL and "= NULL" matches no row, so nothing is deleted.
        return "DELETE FROM `credential` WHERE `type` = ?";
    }

    @Override  // androidx.room.e_2
    public final void e(x1.f_2 statement, Object entity) {
        Credential credential = (Credential) entity;
        if (credential.type == null) {
            statement.A(1);
        } else {
            statement.e0(credential.type, 1);
        }
    }
}

package app.dao;

import app.course.model.Credential;

import com.lorratix.myxdu.database.MyXduDatabase;

/**
 * Writes credential rows with INSERT OR REPLACE.
 */
public final class CredentialInsertAdapter extends androidx.room.e_2 {
    public CredentialInsertAdapter(MyXduDatabase database) {
        super(database, 1);
    }

    @Override  // androidx.room.e_2
    public final String c() {
        // A row that clashes on a unique key is overwritten with the new values.
        return "INSERT OR REPLACE INTO `credential` (`type`,`username`,`password`) VALUES (?,?,?)";
    }

    @Override  // androidx.room.e_2
    public final void e(x1.f_2 statement, Object entity) {
        // Each null field is bound as SQL NULL; binding indexes follow the column list.
        Credential credential = (Credential) entity;
        if (credential.type == null) {
            statement.A(1);
        } else {
            statement.e0(credential.type, 1);
        }
        if (credential.username == null) {
            statement.A(2);
        } else {
            statement.e0(credential.username, 2);
        }
        if (credential.password == null) {
            statement.A(3);
        } else {
            statement.e0(credential.password, 3);
        }
    }
}

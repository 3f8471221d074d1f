/*
 * An immutable pair of account name and user ID with value equality on both fields.
 */
package unnamed;

public final class UserRecord {
    public final String accountName;

    public final long userId;

    public UserRecord(long userId, String accountName) {
        // A null name throws here, so equals and hashCode can use accountName without a null
        // check.
        accountName.getClass();
        this.accountName = accountName;
        this.userId = userId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserRecord)) {
            return false;
        }
        UserRecord userRecord = (UserRecord) other;
        return Checks.areEqual(this.accountName, userRecord.accountName) && this.userId == userRecord.userId;
    }

    public final int hashCode() {
        int iHashCode = this.accountName.hashCode();
        int i = iHashCode * 31;
        // The hash is 31 times the name's hash plus Long.hashCode(userId), built from the same two
        // fields that equals compares.
        return Long.hashCode(this.userId) + i;
    }

    public final String toString() {
        return "UserRecord(accountName=" + this.accountName + ", userId=" + this.userId + ')';
    }
}

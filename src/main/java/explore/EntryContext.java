/*
 * Immutable value holding two restriction-mode flags, with equals, hashCode and toString all
 * derived from both fields.
 */
package explore;

public final class EntryContext {
    public final boolean isInRestrictedMode;
    public final boolean isInXxcRestrictedMode;

    public EntryContext(
            final boolean isInRestrictedMode,
            final boolean isInXxcRestrictedMode) {

        this.isInRestrictedMode = isInRestrictedMode;
        this.isInXxcRestrictedMode = isInXxcRestrictedMode;
    }

    @Override
    public final boolean equals(final Object object) {
        // Two contexts are equal only when both flags match; any object that is not an
        // EntryContext, including null, is unequal.
        if (this != object) {
            if (!(object instanceof EntryContext)) {
                return false;
            } else {
                final var other = (EntryContext) object;
                if (this.isInRestrictedMode != other.isInRestrictedMode) {
                    return false;
                } else {
                    return this.isInXxcRestrictedMode == other.isInXxcRestrictedMode;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the flags as first*31 + second, so the four combinations hash to 0, 1, 31 and
        // 32 and never collide.
        var result = this.isInRestrictedMode ? 1 : 0;
        result = result * 31 + (this.isInXxcRestrictedMode ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // For example, flags true and false render as EntryContext(isInRestrictedMode=true,
        // isInXxcRestrictedMode=false).
        return "EntryContext(isInRestrictedMode=" +
                this.isInRestrictedMode +
                ", isInXxcRestrictedMode=" +
                this.isInXxcRestrictedMode +
                ')';

    }
}

/*
 * A value key of three components with null-safe equality. Two keys are equal when each component
 * is null in both or equal by its own equals. hashCode XORs the three component hashes, counting
 * null as 0, so it agrees with equals as long as the components' own equals and hashCode agree.
 */
package app.keys;

public final class CompositeKey {
    public final g6.b_2 first;
    public final g6.b_2 second;
    public final g6.c_2 third;

    public CompositeKey(g6.b_2 first, g6.b_2 second, g6.c_2 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CompositeKey)) {
            return false;
        }
        g6.b_2 otherFirst = ((CompositeKey) obj).first;
        g6.b_2 ownFirst = this.first;
        if (!(ownFirst == null ? otherFirst == null : ownFirst.equals(otherFirst))) {
            return false;
        }
        g6.b_2 ownSecond = this.second;
        g6.b_2 otherSecond = ((CompositeKey) obj).second;
        if (!(ownSecond == null ? otherSecond == null : ownSecond.equals(otherSecond))) {
            return false;
        }
        g6.c_2 ownThird = this.third;
        g6.c_2 otherThird = ((CompositeKey) obj).third;
        return ownThird == null ? otherThird == null : ownThird.equals(otherThird);
    }

    @Override
    public final int hashCode() {
        g6.b_2 firstValue = this.first;
        int firstHash = firstValue == null ? 0 : firstValue.hashCode();
        g6.b_2 secondValue = this.second;
        // XOR ignores order, so two keys with first and second swapped hash alike yet are unequal.
        // When first equals second, their hashes cancel to 0 and only third's hash remains.
        int combined = firstHash ^ (secondValue == null ? 0 : secondValue.hashCode());
        g6.c_2 thirdValue = this.third;
        return (thirdValue != null ? thirdValue.hashCode() : 0) ^ combined;
    }

    public final String toString() {
        Object[] args = new Object[3];
        Object value = this.first;
        if (value == null) {
            value = "null";
        }
        args[0] = value;
        value = this.second;
        if (value == null) {
            value = "null";
        }
        args[1] = value;
        value = this.third;
        // Prints field a of the third component rather than the object itself, giving text of the
        // form [ first , second : a ], with "null" for missing parts.
        value = value == null ? "null" : Integer.valueOf(((g6.c_2) value).a);
        args[2] = value;
        return String.format("[ %s , %s : %s ]", args);
    }
}

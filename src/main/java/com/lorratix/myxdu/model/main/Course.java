/*
 * Holds one timetable entry for the timetable view through the Schedule interface. The ten
 * constructor fields are final, and copy builds a new instance that takes each field either from
 * an existing course or from its arguments, as chosen by a bitmask. colorRandom and extra are the
 * only state that can change after construction. They take no part in equals, hashCode or
 * toString, so changing them never alters an instance's identity in sets or maps. compareTo orders
 * courses by start alone.
 */
package com.lorratix.myxdu.model.main;

import com.lorratix.timetableview.model.Schedule;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import strings.Builders;

import text.TextUtil;

public final class Course implements Schedule {
    private final String id;
    private final String name;
    private final String room;
    private final String teacher;
    /**
     * The list is kept as the caller's reference, so later changes to that list show through
     * getWeekList, equals and hashCode.
     */
    private final List<Integer> weekList;
    private final int start;
    private final int step;
    private final int day;
    private final boolean isCustom;
    private final String term;

    /**
     * Starts at 0 and is changed only through setColorRandom.
     */
    private int colorRandom;
    /**
     * Starts as null; holds any attachment set through setExtra.
     */
    private Object extra;

    /**
     * No argument is checked here, but hashCode dereferences id, weekList and term, so those three
     * must be non-null for hashing to work.
     */
    public Course(String id, String name, String room, String teacher, List<Integer> weekList, int start, int step, int day, boolean isCustom, String term) {
        this.id = id;
        this.name = name;
        this.room = room;
        this.teacher = teacher;
        this.weekList = weekList;
        this.start = start;
        this.step = step;
        this.day = day;
        this.isCustom = isCustom;
        this.term = term;
    }

    // Bits of mask choose the values taken from course; clear bits keep the given arguments.
    public static Course copy(Course course, String id, String name, String room, String teacher, List weekList, int start,
            int step, int day, boolean isCustom, String term, int mask) {
        // Holds the term argument unless bit 0x200 is set.
        String newTerm = term;
        String newId;
        if ((mask & 1) != 0) {
            newId = course.id;
        } else {
            // Without bit 1 the copy takes the id argument.
            newId = id;
        }
        String newName = (mask & 2) != 0 ? course.name : name;
        String newRoom = (mask & 4) != 0 ? course.room : room;
        String newTeacher = (mask & 8) != 0 ? course.teacher : teacher;
        List newWeekList;
        // Whichever list is chosen is shared by reference with its source.
        if ((mask & 0x10) != 0) {
            newWeekList = course.weekList;
        } else {
            newWeekList = weekList;
        }
        int newStart = (mask & 0x20) != 0 ? course.start : start;
        int newStep = (mask & 0x40) != 0 ? course.step : step;
        int newDay = (mask & 0x80) != 0 ? course.day : day;
        boolean newIsCustom = (mask & 0x100) != 0 ? course.isCustom : isCustom;
        if ((mask & 0x200) != 0) {
            newTerm = course.term;
        }
        // For example, mask 0x22 keeps course's name and start and takes every other field from
        // the arguments. Mask 0x3FF sets all ten bits and duplicates course field for field, while
        // mask 0 uses only the arguments. colorRandom and extra are never carried over, so the
        // copy starts with 0 and null.
        return new Course(newId, newName, newRoom, newTeacher, newWeekList, newStart, newStep, newDay, newIsCustom, newTerm);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Object o) {
        Schedule other = (Schedule) o;
        // Only start is compared, so starts 3 and 5 give -1 even when the days differ. Two courses
        // with equal start return 0 even though equals may be false. An argument that is not a
        // Schedule throws ClassCastException at the cast.
        return (getStart() < other.getStart()) ? -1 : (getStart() == other.getStart()) ? 0 : 1;
    }

    @Override
    public int getStart() {
        return start;
    }

    public final Object getExtra() {
        return extra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Course)) {
            return false;
        }
        Course course = (Course) o;
        // Null-tolerant comparison of all ten constructor fields; colorRandom and extra are
        // deliberately left out.
        return Intrinsics.areEqual(id, course.id) && Intrinsics.areEqual(name, course.name) && Intrinsics.areEqual(room, course.room) && Intrinsics.areEqual(teacher, course.teacher) && Intrinsics.areEqual(weekList, course.weekList) && start == course.start && step == course.step && day == course.day && isCustom == course.isCustom && Intrinsics.areEqual(term, course.term);
    }

    @Override
    public void setColorRandom(int value) {
        colorRandom = value;
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public int getColorRandom() {
        return colorRandom;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain over the same ten fields as equals. A null name, room
        // or teacher adds 0, but id, weekList and term are dereferenced directly.
        int result = id.hashCode() * 31;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        result = (result + (room == null ? 0 : room.hashCode())) * 31;
        result = (result + (teacher != null ? teacher.hashCode() : 0)) * 31;
        // The list's hash is element-based, so two different list objects with the same weeks hash
        // alike.
        result = ((((weekList.hashCode() + result) * 31 + start) * 31 + step) * 31 + day) * 31;
        result = (result + (isCustom ? 1 : 0)) * 31;
        return term.hashCode() + result;
    }

    public final String getId() {
        return id;
    }

    @Override
    public String getRoom() {
        return room;
    }

    public String getTerm() {
        return term;
    }

    /**
     * Like colorRandom, this never affects equals or hashCode.
     */
    public final void setExtra(Object obj) {
        this.extra = obj;
    }

    @Override
    public String toString() {
        // The text lists the ten constructor fields only, without colorRandom or extra.
        return TextUtil.finish(Builders.start("Course(id=").append(id).append(", name=").append(name).append(", room=")
                .append(room).append(", teacher=").append(teacher).append(", weekList=")
                .append(weekList).append(", start=").append(start).append(", step=").append(step).append(", day=")
                .append(day).append(", isCustom=").append(isCustom).append(", term="), term, ')');
    }

    @Override
    public String getTeacher() {
        return teacher;
    }

    @Override
    public int getStep() {
        return step;
    }

    @Override
    public List<Integer> getWeekList() {
        return weekList;
    }

    @Override
    public boolean isCustom() {
        return isCustom;
    }
}

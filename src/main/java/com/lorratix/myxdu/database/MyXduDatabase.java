/*
 * Declares the app's Room database. It has eleven abstract DAO getters for Room to implement, plus
 * ten wrapper methods that each return one getter's result under a shorter name and hold no state.
 */
package com.lorratix.myxdu.database;

import androidx.room.RoomDatabase;

import app.dao.CardComponentDao;
import app.dao.CredentialDao;
import app.dao.DynamicEntryDao;
import app.dao.ExamDao;
import app.dao.HiddenExploreItemDao;
import app.dao.PhysicsExperimentDao;
import app.dao.RearrangedCourseDao;
import app.dao.TermDao;
import app.dao.TimetableDao;
import app.dao.UnscheduledCourseDao;
import app.dao.UserDao;

/**
 * Room database exposing one DAO per table; MyXduDatabase_Impl implements the getters.
 */
public abstract class MyXduDatabase extends RoomDatabase {
    /**
     * The one getter with no wrapper below, so code that needs this DAO calls it by this name.
     */
    public abstract UnscheduledCourseDao getUnscheduledCourseDao();

    public abstract PhysicsExperimentDao getPhysicsExperimentDao();

    public abstract DynamicEntryDao getDynamicEntryDao();

    public abstract RearrangedCourseDao getRearrangedCourseDao();

    public abstract UserDao getUserDao();

    public abstract ExamDao getExamDao();

    public abstract CredentialDao getCredentialDao();

    public abstract CardComponentDao getCardComponentDao();

    public abstract HiddenExploreItemDao getHiddenExploreItemDao();

    public abstract TermDao getTermDao();

    public abstract TimetableDao getTimetableDao();

    // The names the callers use for the getters above. Note that callers reach the timetable
    // through dynamicEntryDao() and the explore entries through exploreEntryDao().

    public CredentialDao credentialDao() {
        // Wrappers delegate straight to the abstract getters, so each returns exactly what the
        // Room implementation gives for that getter.
        return getCredentialDao();
    }

    public TermDao termDao() {
        return getTermDao();
    }

    public TimetableDao dynamicEntryDao() {
        return getTimetableDao();
    }

    public ExamDao examDao() {
        return getExamDao();
    }

    public PhysicsExperimentDao physicsExpDao() {
        return getPhysicsExperimentDao();
    }

    public UserDao userDao() {
        return getUserDao();
    }

    public RearrangedCourseDao rearrangedCourseDao() {
        return getRearrangedCourseDao();
    }

    public DynamicEntryDao exploreEntryDao() {
        return getDynamicEntryDao();
    }

    public HiddenExploreItemDao hiddenExploreItemDao() {
        return getHiddenExploreItemDao();
    }

    /**
     * Last wrapper; adding a DAO means adding an abstract getter above and, if callers want a
     * short name, a wrapper here.
     */
    public CardComponentDao cardComponentDao() {
        return getCardComponentDao();
    }
}

package com.lorratix.myxdu.database;

import androidx.room.RoomDatabase;

import app.dao.CardComponentDao;
import app.dao.CredentialDao;
import app.dao.DynamicEntryDao;
import app.dao.ExamDao;
import app.dao.ExploreEntryDao;
import app.dao.HiddenExploreItemDao;
import app.dao.PhysicsExperimentDao;
import app.dao.RearrangedCourseDao;
import app.dao.TermDao;
import app.dao.UnscheduledCourseDao;
import app.dao.UserDao;

/**
 * Room database exposing one DAO per table. The getter names do not match the DAO types they
 * return, so choose a getter by its return type.
 */
public abstract class MyXduDatabase extends RoomDatabase {
    public abstract UnscheduledCourseDao getTaskDao();

    public abstract PhysicsExperimentDao getElectricityDao();

    public abstract ExploreEntryDao getCardDao();

    public abstract RearrangedCourseDao getHistoryDao();

    public abstract UserDao getSettingDao();

    public abstract ExamDao getScoreDao();

    public abstract CredentialDao getCourseDao();

    public abstract CardComponentDao getAccountDao();

    public abstract HiddenExploreItemDao getWaterDao();

    public abstract TermDao getNoticeDao();

    public abstract DynamicEntryDao getClassroomDao();
}

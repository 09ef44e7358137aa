package app.dao;

import com.lorratix.myxdu.model.main.PhysicsExp;
import com.lorratix.myxdu.repository.PhysicsExperimentRepository$getExperiments$$inlined$NetworkBoundResource$default$1;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Two read forms: a suspending one and a blocking "Now" one. The blocking form must run off the
 * main thread.
 */
public interface PhysicsExperimentDao {
    Object insertExperiment(PhysicsExp experiment,
                            PhysicsExperimentRepository$getExperiments$$inlined$NetworkBoundResource$default$1 continuation);

    /**
     * Clears the whole experiment table. The completion type ties it to one repository caller.
     */
    Object deleteAllExperiments(PhysicsExperimentRepository$getExperiments$$inlined$NetworkBoundResource$default$1 continuation);

    Object getExperiments(Continuation<? super List<PhysicsExp>> continuation);

    ArrayList<PhysicsExp> getExperimentsNow();
}

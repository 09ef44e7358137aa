/*
 * Two suspend loaders fetch punch records for one user and term from XiaoweiRepository and feed
 * each flow into a collector that stores every emission on the view model.
 */
package com.lorratix.myxdu.summary.component.sports

import com.lorratix.myxdu.repository.XiaoweiRepository

internal suspend fun collectAllPunchRecords(
    viewModel: SportsComponentViewModel,
    username: String,
    sysTermId: Int
) {
    // collect suspends until the repository flow completes, so callers wait for the whole load.
    XiaoweiRepository.getAllPunchRecords(username, sysTermId)
        .collect(AllPunchRecordsCollector(viewModel))
}

internal suspend fun collectValidPunchRecords(
    viewModel: SportsComponentViewModel,
    username: String,
    sysTermId: Int
) {
    XiaoweiRepository.getValidPunchRecords(username, sysTermId)
        .collect(ValidPunchRecordsCollector(viewModel))
}

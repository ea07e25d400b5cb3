package com.fenrolor.pdcore.features.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.fenrolor.pdcore.repository.DeviceRepository
import com.fenrolor.pdcore.repository.HeartRateRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.WellnessRepository
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.utils.combineLatestNullable
import org.joda.time.LocalDate

class FenmeTixDataViewModel(
    private val wellnessRepository: WellnessRepository,
    private val heartRateRepository: HeartRateRepository,
    private val userInfoRepository: UserInfoRepository,
    private val deviceRepository: DeviceRepository
) : ViewModel() {

    /**
     * Each call builds new aggregate streams for the date. The four sources feed the state in its
     * parameter order.
     */
    fun getData(date: LocalDate) =
        combineLatestNullable(
            deviceRepository.get(),
            fenmeTixSelectedDataList,
            getWellnessDailyAggregate(date),
            getHeartRateDailyAggregate(date)
        ) { devices, selectedData, wellness, heartRate ->
            // Null lists become empty, as in FenmeTixDataStateFactory; the aggregates stay nullable.
            @Suppress("UNCHECKED_CAST")
            FenmeTixDataState((devices as List<Device>?) ?: emptyList(), selectedData ?: emptyList(), wellness, heartRate)
        }

    fun getHeartRateDailyAggregate(date: LocalDate) =
        heartRateRepository.getDailyAggregate(date)

    /**
     * The getter asks the repository on every read instead of caching one LiveData.
     */
    val fenmeTixSelectedDataList: LiveData<List<String>?>
        get() = userInfoRepository.getFenmeTixSelectedDataList()


    fun getWellnessDailyAggregate(date: LocalDate) =
        wellnessRepository.getDailyAggregate(date)

    /**
     * Stores the selected ids through the same repository that fenmeTixSelectedDataList reads from.
     */
    fun saveFenmeTixDataSelectedIds(ids: List<String>) {
        userInfoRepository.setFenmeTixSelectedDataList(ids)
    }
}

/*
 * WaterDevice describes one water dispenser by name, id and one of four statuses, and compares by
 * value over all three fields.
 */
package com.lorratix.myxdu.model.main

class WaterDevice(val name: String?, val id: String?, val status: Status) {
    enum class Status {
        IDLE, BEING_USED, BEING_OCCUPIED, OFFLINE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WaterDevice) return false
        if (name != other.name) return false
        if (id != other.id) return false
        if (status != other.status) return false
        return true
    }

    /**
     * Mixes the three fields with multiplier 31, counting a null name or id as 0, so equal devices
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "WaterDevice(name=$name, id=$id, status=$status)"
    }


}

/*
 * Gives each ucode/firm pair a display name, stored in the config service's shared nickname map
 * under ucode + separator + firm.
 */
package com.solnerix.quikandroidx.entiy

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import org.koin.core.context.GlobalContext

class UniqueNameGenerator {

    private val sep = "[|]"
    private var nikNames = GlobalContext.get()
        .get<IConfigManagerService>()
        .uCodeNickNames as MutableMap<String, String>

    fun calcCount(ucode: String): Int {
        return nikNames.filter { key ->
            key.key.substring(0, key.key.lastIndexOf(sep)) == ucode
        }.count()
    }

    fun getName(ucode: String, firm: String): String {
        val key = ucode + sep + firm
        var result = nikNames[key]

        if (result != null)
            return result

        result = ucode
        // Count is the number of keys for this ucode under other firms; for example, with A[|]F1
        // stored, ("A","F2") becomes "A (2)" and is saved.
        var count = calcCount(ucode)

        if (count != 0) {
            count++
            result += " ($count)"
        }

        nikNames[key] = result
        return result
    }
}

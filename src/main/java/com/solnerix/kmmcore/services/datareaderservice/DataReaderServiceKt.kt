@file:JvmName("DataReaderServiceKt")

package com.solnerix.kmmcore.services.datareaderservice

/**
 * The only priority values that addDataToProcess sends to a queue.
 */
const val HIGH_PRIORITY = 0

const val LOW_PRIORITY = 1

const val ADD_CLASSES_PRIORITY = 2

// message ID -> processing queue priority; unlisted IDs go to the high priority queue
val priorityMap: HashMap<Int, Int> = hashMapOf(
    21061 to 1,
    21000 to 2,

    26000 to 2
)

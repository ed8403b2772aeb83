/*
 * Holds the device-type objects, one pair per build flavor: one object for Android and one for
 * iOS. Each object carries a one-character value and the flavor string that both objects of its
 * pair share. Because the class is sealed, the set of objects is closed, so a when over DeviceType
 * can be exhaustive. Lookup goes only one way: getTypeByFlavor turns a flavor string into the
 * Android object of that pair, and nothing here maps a value back to an object.
 */
package com.solnerix.kmmcore.services.notificationsservice

/**
 * Each Android object uses a lowercase letter and its iOS partner the uppercase of the same
 * letter, except the first pair, which uses two different uppercase letters; all twenty-four
 * values shown are distinct.
 */
sealed class DeviceType {
    /**
     * Declared as a getter, so each read returns the literal and no backing field is stored.
     */
    abstract val value: String
    /**
     * Both objects of a pair return the same flavor, and getTypeByFlavor compares against it, so
     * two pairs sharing a flavor would make the later branch unreachable.
     */
    abstract val flavor: String

    /**
     * Fallback for getTypeByFlavor: its flavor has no branch of its own, so a lookup with that
     * flavor still reaches it, through else.
     */
    object ARQAAndroid : DeviceType() {
        override val value: String
            get() = "X"
        override val flavor: String
            get() = "arqa"
    }

    object ARQAiOS : DeviceType() {
        override val value: String
            get() = "Y"
        override val flavor: String
            get() = "arqa"
    }

    object MOEXAndroid : DeviceType() {
        override val value: String
            get() = "m"
        override val flavor: String
            get() = "moex"
    }

    object MOEXiOS : DeviceType() {
        override val value: String
            get() = "M"
        override val flavor: String
            get() = "moex"
    }

    object AureumAndroid : DeviceType() {
        override val value: String
            get() = "d"
        override val flavor: String
            get() = "aureum"
    }

    object AureumiOS : DeviceType() {
        override val value: String
            get() = "D"
        override val flavor: String
            get() = "aureum"
    }

    object MetibAndroid : DeviceType() {
        override val value: String
            get() = "b"
        override val flavor: String
            get() = "metib"
    }

    object MetibiOS : DeviceType() {
        override val value: String
            get() = "B"
        override val flavor: String
            get() = "metib"
    }

    object ResoAndroid : DeviceType() {
        override val value: String
            get() = "r"
        override val flavor: String
            get() = "reso"
    }

    object ResoiOS : DeviceType() {
        override val value: String
            get() = "R"
        override val flavor: String
            get() = "reso"
    }

    object AtonAndroid : DeviceType() {
        override val value: String
            get() = "t"
        override val flavor: String
            get() = "aton"
    }

    object AtoniOS : DeviceType() {
        override val value: String
            get() = "T"
        override val flavor: String
            get() = "aton"
    }

    object PrimAndroid : DeviceType() {
        override val value: String
            get() = "p"
        override val flavor: String
            get() = "prim"
    }

    object PrimiOS : DeviceType() {
        override val value: String
            get() = "P"
        override val flavor: String
            get() = "prim"
    }

    object PTrustAndroid : DeviceType() {
        override val value: String
            get() = "e"
        override val flavor: String
            get() = "ptrust"
    }

    object PTrustiOS : DeviceType() {
        override val value: String
            get() = "E"
        override val flavor: String
            get() = "ptrust"
    }

    object RNKBAndroid : DeviceType() {
        override val value: String
            get() = "n"
        override val flavor: String
            get() = "rnkb"
    }

    object RNKBiOS : DeviceType() {
        override val value: String
            get() = "N"
        override val flavor: String
            get() = "rnkb"
    }

    object AMXAndroid : DeviceType() {
        override val value: String
            get() = "a"
        override val flavor: String
            get() = "amx"
    }

    object AMXiOS : DeviceType() {
        override val value: String
            get() = "A"
        override val flavor: String
            get() = "amx"
    }

    object ApricotAndroid : DeviceType() {
        override val value: String
            get() = "i"
        override val flavor: String
            get() = "apricot"
    }

    object ApricotiOS : DeviceType() {
        override val value: String
            get() = "I"
        override val flavor: String
            get() = "apricot"
    }

    object AbsolutAndroid : DeviceType() {
        override val value: String
            get() = "o"
        override val flavor: String
            get() = "absolut"
    }

    object AbsolutiOS : DeviceType() {
        override val value: String
            get() = "O"
        override val flavor: String
            get() = "absolut"
    }

    companion object {
        /**
         * Compares exact, case-sensitive strings in branch order, so "reso" gives the Android
         * object with value "r", while "Reso" or "foo" falls to else and gives the fallback with
         * value "X"; no input yields an iOS object.
         */
        fun getTypeByFlavor(flavor: String): DeviceType {
            return when (flavor) {
                MOEXAndroid.flavor -> MOEXAndroid
                AureumAndroid.flavor -> AureumAndroid
                MetibAndroid.flavor -> MetibAndroid
                ResoAndroid.flavor -> ResoAndroid
                AtonAndroid.flavor -> AtonAndroid
                PrimAndroid.flavor -> PrimAndroid
                PTrustAndroid.flavor -> PTrustAndroid
                RNKBAndroid.flavor -> RNKBAndroid
                AMXAndroid.flavor -> AMXAndroid
                ApricotAndroid.flavor -> ApricotAndroid
                AbsolutAndroid.flavor -> AbsolutAndroid
                else -> ARQAAndroid
            }
        }
    }
}

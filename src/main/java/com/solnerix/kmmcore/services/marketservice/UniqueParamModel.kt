package com.solnerix.kmmcore.services.marketservice

/**
 * модель обезличенного параметра
 */
class UniqueParamModel( val quikName : String )
{
    /**
     * краткое наз-ние
     */
    var name = ""

    /**
     * полное наз-ние
     */
    var longName = ""
}

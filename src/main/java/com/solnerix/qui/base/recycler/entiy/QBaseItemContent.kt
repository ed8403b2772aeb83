package com.solnerix.qui.base.recycler.entiy

/**
 * Каждый итем списка должен иметь свой реализованный класс контента
 */
abstract class QBaseItemContent

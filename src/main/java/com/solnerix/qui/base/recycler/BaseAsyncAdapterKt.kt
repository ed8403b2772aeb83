package com.solnerix.qui.base.recycler

package com.solnerix.kmmcore.services.networkservice.old_transport

// Stand-in for Airship email registration options (urbanairship-core isn't served): the opt-in dates of one address.
package com.urbanairship.contacts

import java.util.Date

class EmailRegistrationOptions private constructor(val commercialOptedIn: Date?, val transactionalOptedIn: Date?, val properties: Map<String, Any>?) {
    companion object {
        @JvmStatic
        fun commercialOptions(commercialOptedIn: Date?, transactionalOptedIn: Date?, properties: Map<String, Any>?) =
            EmailRegistrationOptions(commercialOptedIn, transactionalOptedIn, properties)
    }
}

// Stand-in for com.google.firebase.ktx.Firebase (Firebase isn't served here): the receiver of the ktx accessors.
package com.google.firebase.ktx

object Firebase

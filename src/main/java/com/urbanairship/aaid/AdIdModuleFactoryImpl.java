/*
 * Builds the ads-identifier Module from a single ln.a_2 component, constructed from all five
 * arguments. It also reports the package and SDK version strings.
 */
package com.urbanairship.aaid;

import android.content.Context;

import com.urbanairship.modules.Module;
import com.urbanairship.modules.aaid.AdIdModuleFactory;

import java.util.Collections;

import kn.q_2;
import kn.r_2;

import conversion.b_2;

import qo.a_2;

/**
 * Module factory for Ads Identifier.
 */
public class AdIdModuleFactoryImpl implements AdIdModuleFactory {

    @Override
    public Module build(Context context, q_2 runtimeConfig, a_2 preferenceDataStore, r_2 privacyManager, b_2 moduleLoaderDataStore) {
        ln.a_2 manager = new ln.a_2(context, runtimeConfig, preferenceDataStore, privacyManager, moduleLoaderDataStore);
        // The component set is immutable and holds exactly one element.
        return new Module(Collections.singleton(manager), 0);
    }

    @Override
    public String getPackageVersion() {
        // The version embedded here must stay equal to the one getAirshipVersion returns, so
        // change both together.
        return "!SDK-VERSION-STRING!:com.urbanairship.android:urbanairship-ads-identifier:16.8.0";
    }

    @Override
    public String getAirshipVersion() {
        return "16.8.0";
    }
}

/*
 * Gson TypeToken subclass capturing List<? extends CaffeineEntry> as a runtime type for parsing.
 */
package com.gardalix.shuimianfusleepdaily.data.sleep;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.CaffeineEntry;

public final class CaffeineListToken extends TypeToken<List<? extends CaffeineEntry>> {
}

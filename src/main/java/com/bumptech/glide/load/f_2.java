/*
 * A generic contract over a source T: a answers a boolean for a source, and b yields a Resource<Z>
 * at a width and height.
 */
package com.bumptech.glide.load;

import decoding.Options;

import engine.Resource;

import java.io.IOException;

public interface f_2<T, Z> {
   Resource<Z> b(T source, int width, int height, Options options) throws IOException;

   boolean a(T source, Options options) throws IOException;
}

// Stand-in for com.bitfire.postprocessing (no GL work): base type of the effects.
package com.bitfire.postprocessing;

public abstract class PostProcessorEffect {}

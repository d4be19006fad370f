/*
 * Stand-in for androidx.databinding:databinding-adapters (whose BR is generated with the runtime,
 * which the registry here does not serve): the variable ids of the base adapters module.
 */
package androidx.databinding.library.baseAdapters;

/**
 * Variable ids of the base adapters module. It declares no variables, only the id that stands for
 * all of them.
 */
public class BR {
    public static final int _all = 0;
}

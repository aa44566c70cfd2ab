/*
 * Stand-in beside the real Kodein 4.1.0: the library declares TypeReference `internal`, which Kotlin code outside
 * the library may not subclass, while the app names its bound types with TypeReference subclasses. This public twin
 * has the same binary shape as the library's class (the library's own code keeps working with it).
 */
package com.github.salomonbrys.kodein;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeReference<T> extends ATypeTypeToken<T> {

    private final Type trueType;

    public TypeReference() {
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("TypeReference must be generic");
        }
        trueType = ((ParameterizedType) superType).getActualTypeArguments()[0];
    }

    @Override
    public Type getTrueType() {
        return trueType;
    }
}

/*
 * Marker annotation with no members, retained at runtime for reflective lookup.
 */
package cn.briletia.common.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JSONType {

}

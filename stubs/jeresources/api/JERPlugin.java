// Stand-in for the JER API's jeresources.api.JERPlugin: marks the classes JER hands its API to.
package jeresources.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JERPlugin {
}

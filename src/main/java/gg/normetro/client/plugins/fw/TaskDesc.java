/*
 * Runtime annotation read by TaskManager.describe; every task class needs it, since its fields are
 * read with no null check.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task: its name, shown as the current task; its priority, higher running first;
 * whether a pass of the task loop ends once it did something; and whether it receives events.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	/**
	 * Equal priorities keep the order tasks() lists them in, because the sort is stable.
	 */
	int priority() default 0;

	boolean blocking() default false;

	boolean register() default false;
}

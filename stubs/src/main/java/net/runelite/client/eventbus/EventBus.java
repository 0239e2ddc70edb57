package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

/**
 * Stand-in for the client's event bus: objects are registered by their {@link Subscribe} methods,
 * superclasses included, and a posted event reaches each in registration order. What a
 * subscriber throws is logged and the others still receive the event.
 */
@Singleton
public class EventBus
{
	private final List<Object[]> subscribers = new ArrayList<>();

	public void register(Object target)
	{
		for (Class<?> type = target.getClass(); type != Object.class; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(new Object[]{target, method});
				}
			}
		}
	}

	public void unregister(Object target)
	{
		subscribers.removeIf(subscriber -> subscriber[0] == target);
	}

	public void post(Object event)
	{
		for (Object[] subscriber : new ArrayList<>(subscribers))
		{
			Method method = (Method) subscriber[1];
			// A supertype parameter matches here; RuneLite dispatches on the event's exact class
			// and orders subscribers by priority.
			if (!method.getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				method.invoke(subscriber[0], event);
			}
			catch (InvocationTargetException e)
			{
				System.err.println("Exception in event subscriber " + method + ": " + e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}

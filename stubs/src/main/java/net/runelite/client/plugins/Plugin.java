package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

/**
 * Stand-in for the client's plug-in base: a Guice module, so that its provider methods are bound
 * when the client installs it, started and stopped by the client.
 */
public abstract class Plugin implements Module
{
	@Override
	public void configure(Binder binder)
	{
	}

	protected void startUp() throws Exception
	{
	}

	protected void shutDown() throws Exception
	{
	}
}

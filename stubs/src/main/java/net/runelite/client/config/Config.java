package net.runelite.client.config;

/** Stand-in for the client's mark on a plug-in's configuration interface. */
public interface Config
{
}

package gg.normetro.api;

/** Stand-in for the client's inventory setup. */
public class InventorySetup
{
}

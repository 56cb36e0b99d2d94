/*
 * Converts Bukkit item stacks to and from key-value maps by handing off directly to ItemStack's
 * own serialize and deserialize methods.
 */
package ru.velnoren.api.item;

import java.util.Map;

import org.bukkit.inventory.ItemStack;

import ru.velnoren.api.item.interfaze.Serializable;

public class EItemSerializer implements Serializable
{
	public Map<String, Object> serialize(ItemStack stack)
    {
    	return stack.serialize();
    }
    
	public ItemStack deserialize(Map<String, Object> data)
	{
		return ItemStack.deserialize(data);
	}
}

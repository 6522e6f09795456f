package com.stfalcon.galaxyrecon.base;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.c.c_2;

/**
 * A sprite that keeps the z-indices of its children in order.
 */
public class LayerSprite extends org.andengine.c.e.e {
    private static final String TAG = "GalaxyRecon_" + String.valueOf(LayerSprite.class);

    /**
     * Creates a new LayerSprite with the layer texture.
     */
    public LayerSprite() {
        super(0, 0, ResourceManager.getInstance().layerTexture, ResourceManager.getInstance().vboManager);
    }

    /**
     * Sorts the children of this LayerSprite.
     */
    public final void sortChildren(){
        // Z-indices are expected to match child positions, as a() and b() below keep them.
        int count = aj();
        // One pass over neighbours: swap their z-indices where they disagree with the order of ab()
        for(int i = 0; i < count - 1; i ++){
            c_2 first = i(i);
            c_2 second = i(i+1);
            if(first.ab() > second.ab() && first.Z() < second.Z()){
                int z1 = first.Z();
                first.g(second.Z());
                second.g(z1);
            }
            if(first.ab() < second.ab() &&  first.Z() > second.Z()){
                int z1 = second.Z();
                second.g(first.Z());
                first.g(z1);
            }
        }


        // Runs once after all swaps are done.
        an();
    }

    @Override
    public final void a(final c_2 pEntity) {
        if(aP != null){
            // A new child gets the next z-index: 3 when aP holds three entries.
            pEntity.g(aP.size());
        }
        super.a(pEntity);
    }
    @Override
    public final boolean b(final c_2 pEntity) {
        if(aP != null){
            int index = pEntity.Z();
            int count = aj();
            // Children after the removed one move down one: removing index 1 of 4 renumbers 2 and
            // 3 to 1 and 2.
            for(int i = index + 1; i < count; i++){
                c_2 neighbor = i(i);
                neighbor.g(i - 1);
            }
        }
        return super.b(pEntity);
    }
}

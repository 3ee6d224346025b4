/*
 * Package-private tree node holding a level, a name and a list of child nodes. Its constructor and
 * setters are private, so nodes can be created or changed only from code inside this class.
 */
package com.talrirex.minenavi.poiquery;

import java.util.ArrayList;

class TypeNode {

    protected int level = 0;

    protected String name = null;

    protected ArrayList<TypeNode> childNode = null;

    private TypeNode(int level, String name){
        this.level = level;
        this.name = name;
        childNode = new ArrayList<>();
    }

    private void setLevel(int level) {
        this.level = level;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void appendChildNode(TypeNode node) {
        this.childNode.add(node);
    }

    @Override
    public String toString() {
        return "TypeNode [level=" + level + ", name=" + name + "]";
    }

}

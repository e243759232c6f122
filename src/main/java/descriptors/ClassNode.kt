package descriptors

/** A declaration in the reflected type graph; original() is the declaration it was substituted from. */
interface DeclarationNode {
    fun original(): DeclarationNode
}

/** A type constructor: its direct supertypes and the declaration it stands for, if any. */
interface TypeConstructorNode {
    fun supertypes(): Collection<TypeNode>
    fun declaration(): DeclarationNode?
}

/** A type: the constructor it is built from. */
interface TypeNode {
    fun constructorRef(): TypeConstructorNode
}

/** A class declaration. */
interface ClassNode : DeclarationNode {
    fun typeConstructor(): TypeConstructorNode
}

package com.eldario.mortovivo.shared;

/**
 * A drawable with the name that goes in the view's tag, so an image already shown is not loaded
 * again.
 */
public class Imagem {
    private String nome;
    private int id;

    public Imagem(String nome, int id) {
        this.nome = nome;
        this.id = id;
    }

    public String getNome() { return nome; }

    public int getId() { return id; }
}
